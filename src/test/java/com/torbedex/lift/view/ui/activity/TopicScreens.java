package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Shared steps of the topic and album tests: topics and replies put into the server, a row of an
 * option menu, and picture files on the device.
 */
final class TopicScreens {

    static Store.Habit habit(ServerFixture fixture, String name) {
        synchronized (fixture.server.store) {
            return fixture.server.store.addHabit(null, name, "");
        }
    }

    static Store.Topic topic(ServerFixture fixture, Store.User author, Store.Habit habit, String msg) {
        Store store = fixture.server.store;
        synchronized (store) {
            Store.Topic t = new Store.Topic();
            t.id = Integer.parseInt(store.nextId());
            t.habit = habit;
            t.user = author;
            t.msg = msg;
            t.createTime = store.stamp();
            store.topics.put(t.id, t);
            return t;
        }
    }

    static Store.TopicComment reply(ServerFixture fixture, Store.Topic topic, Store.User author, String msg) {
        Store store = fixture.server.store;
        synchronized (store) {
            Store.TopicComment c = new Store.TopicComment();
            c.id = Integer.parseInt(store.nextId());
            c.user = author;
            c.msg = msg;
            c.createTime = store.stamp();
            topic.comments.add(c);
            return c;
        }
    }

    /** The option of a menu popup (the popup helper's menu layout) with the index. */
    static View option(PopupWindow menu, int index) {
        ViewGroup rows = (ViewGroup) menu.getContentView().findViewById(R.id.linearLayout1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(rows.getChildAt(i).getTag(R.id.tvDynamicId))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + index);
    }

    /** A small PNG at dir/name. */
    static File picture(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private TopicScreens() {
    }
}
