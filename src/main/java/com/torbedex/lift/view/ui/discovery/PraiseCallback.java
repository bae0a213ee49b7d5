/*
 * Handles the reply to a praise request over a list of SquareInfo items. On a completed,
 * successful response it updates each item's praise state locally and redraws the list. praiseType
 * 4 clears praise and type 1 sets it, while any other value changes no item but still redraws.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.view.model.bean.SquareInfo;

import java.util.ArrayList;

final class PraiseCallback implements IRequestCallback<BaseResponse2> {
    final SquareFragment fragment;
    private final ArrayList items;
    private final int praiseType;

    PraiseCallback(SquareFragment fragment, ArrayList items, int praiseType) {
        this.fragment = fragment;
        this.items = items;
        this.praiseType = praiseType;
    }

    @Override
    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            int size = items.size();
            if (praiseType == 4) {
                for (int i = 0; i < size;	i++) {
                    SquareInfo item = (SquareInfo) items.get(i);
                    // Only items whose flag is 1 change, so an item already at 0 keeps its
                    // PraiseCount; a count of 3 with IsPraise 1 becomes 2 with 0.
                    if (item.IsPraise == 1) {
                        item.IsPraise = 0;
                        item.PraiseCount--;
                        item.delPraiseUser();
                    }
                }
            } else if (praiseType == 1) {
                for (int i = 0; i < size; i++) {
                    SquareInfo item = (SquareInfo) items.get(i);
                    // This mirrors the branch above: only items at 0 are raised, so a repeated
                    // success never counts an item twice.
                    if (item.IsPraise == 0) {
                        item.IsPraise = 1;
                        item.PraiseCount++;
                        item.insertPraiseUser();
                    }
                }
            }
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
