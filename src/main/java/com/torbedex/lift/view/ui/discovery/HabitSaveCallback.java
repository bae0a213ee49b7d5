/*
 * Receives the reply to the sort-order upload from ParticipationFragment.uploadSortOrder. Only a
 * completed, successful reply triggers the "global_save_data" broadcast; a failure changes
 * nothing.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.Intent;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;

final class HabitSaveCallback implements IRequestCallback<BaseResponse2>
{
	final ParticipationFragment owner;

	HabitSaveCallback( ParticipationFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public final void OnCompleteData(String function,CallbackStatus callbackStatus,BaseResponse2 baseResponse)
	{
		if (callbackStatus == CallbackStatus.COMPLETED && baseResponse.isSuccess())
		{
			owner.activity.sendBroadcast(new Intent("global_save_data"));
		}
	}
}
