package com.calderio.wear.wearcommunication;

import com.google.gson.Gson;

/**
 * The envelope carried as a Wearable message path: a type (null for a plain message) and content.
 */
public class Message {
    public String type;
    public String content;

    public Message(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public static String serialize(Message message) {
        return new Gson().toJson(message);
    }

    public static Message deserialize(String data) {
        return new Gson().fromJson(data, Message.class);
    }
}
