/*
 * Chat message model for Gson; the annotated fields map to the text, from_user_name and created_at
 * keys.
 */
package com.calderio.wear.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageEntity {

    /**
     * Used to convert the chat messages to JSON
     */

    @Expose
    @SerializedName("text")
    public String text;
    @Expose
    @SerializedName("from_user_name")
    public String from_user_name;
    @Expose
    @SerializedName("created_at")
    public String created_at;

    public MessageEntity(String text, String from_user) {
        this.text = text;
        from_user_name = from_user;
    }

    /**
     * Leaves all three fields null; the two-argument constructor sets everything except
     * created_at.
     */
    public MessageEntity() {

    }
}
