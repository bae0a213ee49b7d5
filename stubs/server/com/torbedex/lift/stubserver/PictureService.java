/*
 * Stand-in for the app's backend (not the real service): the Picture service path.
 */
package com.torbedex.lift.stubserver;

import com.google.gson.JsonPrimitive;

import com.torbedex.lift.stubserver.StubServer.Failure;
import com.torbedex.lift.stubserver.Store.Topic;
import com.torbedex.lift.stubserver.Store.User;

import java.util.Base64;

/**
 * Uploads: postUploadFile stores the picture (FileContent, base64) and answers its path, relative
 * to the server address. GenId 0 is the caller's avatar (it becomes the user's Photo); any other
 * GenId is a photo of that topic (one of the caller's), which it joins.
 */
final class PictureService {

    static final String PATH = "Picture";

    static void install(final StubServer server) {
        final Store store = server.store;

        server.on(PATH, "postUploadFile", c -> {
            User u = c.me();
            String content = c.str("FileContent");
            if (content == null || content.isEmpty()) {
                throw new Failure("The picture is empty");
            }
            byte[] bytes;
            try {
                // the app's base64 is wrapped into lines
                bytes = Base64.getMimeDecoder().decode(content);
            } catch (IllegalArgumentException e) {
                throw new Failure("The picture is not valid base64");
            }
            String name = c.str("FileName");
            String suffix = name != null && name.toLowerCase().endsWith("png") ? ".png" : ".jpg";
            int genId = c.num("GenId");
            Topic topic = store.topics.get(genId);
            if (genId != 0 && (topic == null || topic.user != u)) {
                throw new Failure("The picture belongs to no topic of yours");
            }
            String path = (genId == 0 ? "upload/avatar/" + u.userId : "upload/topic/" + genId)
                    + "/" + store.nextId() + suffix;
            store.pictures.put(path, bytes);
            if (genId == 0) {
                u.photo = path;
            } else {
                topic.photos.add(path);
            }
            return new JsonPrimitive(path);
        });
    }

    private PictureService() {
    }
}
