/*
 * Routes clicks from the participation screen's top bar, hint text and habit popup menu by view
 * id, and acts on the shared ParticipationFragment state. The left button toggles edit mode, the
 * right one opens habit creation, and the hint asks the activity to reload. Menu items act on the
 * habit whose list position showHabitMenu tagged onto them.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.HabitOffLineEntity;
import com.torbedex.lift.view.model.bean.ShareContent;
import com.torbedex.lift.view.ui.activity.AlertActivity;
import com.torbedex.lift.view.ui.activity.CreateLiftActivity;
import com.torbedex.lift.view.ui.activity.PrivacySelActivity;
import com.torbedex.lift.view.ui.activity.ShareActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

final class ParticipationClickListener implements View.OnClickListener
{
	final ParticipationFragment owner;
	
	ParticipationClickListener( ParticipationFragment owner ){
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		HabitMyself habit;
		ShareContent content;
        Bundle bundle;
		switch( v.getId() )
		{
			case R.id.btnTopLeftBtn:
				if ( owner.checkLogin() )
				{
					// With animation off, refreshAdapter installs the plain adapter instead of the
					// swing-in wrapper.
					owner.animate = false;
					owner.editMode = !owner.editMode;
					// Entering edit mode clears manualSelection, so the re-sort and upload below
					// run only when leaving edit mode with manualSelection set.
					if ( owner.editMode ) owner.dayNavigator.manualSelection = false;
					owner.refreshEditMode();
					owner.listView.setCheckView(!owner.editMode);
					if ( owner.dayNavigator.manualSelection && owner.habits != null )
					{
						owner.dayNavigator.manualSelection = false;
						Collections.sort( owner.habits, owner.sortComparator );
						if ( !owner.editMode )
						{
							// Online, the new order goes to the server. Offline, the cached entity
							// is flagged as having a changed sort, the manager is marked dirty,
							// and a save broadcast is sent.
							if ( owner.activity.isOnlineAndActive() )
							{
								owner.uploadSortOrder();
							}
							else
							{
								OffLineCheckManager manager = OffLineCheckManager.getInstance();
								HabitOffLineEntity e = manager.getEntity(owner.activity);
								if ( e != null) e.isChangeSort = true;
								manager.dirty = true;
								owner.activity.sendBroadcast( new Intent("global_save_data"));
							}
						}
					}
					owner.refreshAdapter();
					MobclickAgent.onEvent(owner.activity,owner.editMode ? "Participate-ClickEdit" : "Participate-ClickFinish");
				}
				break;
			case R.id.btnTopRightBtn:
				owner.openActivity(CreateLiftActivity.class);
				// Leaves edit mode as the create screen opens; refreshEditMode runs either way so
				// the buttons match.
				if ( owner.editMode )
				{
					owner.editMode = false;
					owner.refreshAdapter();
				}
				owner.refreshEditMode();
				MobclickAgent.onEvent(owner.activity,"Participate-ClickOnTheCreate");
				break;
			case R.id.tvRemind:
				if ( owner.checkLogin() )
				{
					if ( !owner.activity.isActive ) owner.activity.refreshData( true );
				}
				break;
			case R.id.tvDynamicId:
				if ( owner.menuDialog != null ) owner.menuDialog.dismiss();
				if ( owner.habits != null )
				{
					// The tvDynamicId tag holds the action this menu item performs; tvDynamicTag
					// holds the position set by showHabitMenu.
					int id = (Integer)v.getTag(R.id.tvDynamicId);
					int position = (Integer)v.getTag(R.id.tvDynamicTag);
					habit = null;
					// A position past the end leaves habit null, so the click only dismisses the
					// menu.
					if ( position < owner.habits.size())
					{
						habit = owner.habits.get( position );
					}
					if ( habit != null)
					{
						switch(id)
						{
							case 3:
								owner.listView.removeItem(position);
								break;
							case 1:
								TempObjectHolder.putObject( 6, habit);
								owner.launchActivityWithResultFlag(PrivacySelActivity.class, false, 6, (byte)3);
								break;
							case 2:
								content = new ShareContent();
								content.Name = habit.Name;
								content.ContinuousCheck = habit.ContinuousCheck;
								content.Amount = habit.Amount;
								TempObjectHolder.putObject( 40 , content );
								owner.launchActivity( ShareActivity.class , null, false,  0, (byte)3);
								break;
							case 0:
                              bundle = new Bundle();
                              bundle.putString( "DetailId" , habit.Id );
                              bundle.putString( "DetailName" , habit.Name );
							  // Request code 5, which onActivityResult skips.
							  owner.launchActivity(AlertActivity.class, bundle,true, 5, (byte)3);
							  break;
						}
					}
				}
				break;
		}
	}
}
