/*
 * Group invitation notice. getJoinAmount returns JoinCnt and getName returns HabitName, while
 * getUserPhoto keeps the base empty string.
 */
package com.torbedex.lift.view.model.bean;

public class GroupNotityInvite extends GroupNotity {

    public int JoinCnt;

    public String HabitName;

    public GroupNotityInvite(int id, int type) {
        super(id, type);
    }

    @Override
    public int getJoinAmount() {
        return JoinCnt;
    }

    @Override
    public String getName() {
        return HabitName;
    }
}
