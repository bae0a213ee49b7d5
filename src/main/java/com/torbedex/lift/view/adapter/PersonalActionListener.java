/*
 * Receives clicks on profile sections, menu items, habits and the avatar.
 */
package com.torbedex.lift.view.adapter;

public interface PersonalActionListener {

    public void onSectionClicked(int section);

    public void onMenuClicked(int position);

    public void onHabitClicked(int position);

    public void onAvatarClicked();

}
