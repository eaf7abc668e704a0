/*
 * One message in a Conversation: text, who sent it, a server time string, an image and an id, plus
 * two boolean flags. It is not Serializable.
 */
package com.privovia.datamodel;

public class Message {

    private String message;
    private String messageBy;
    /**
     * The server time is text, so ordering messages by time needs parsing.
     */
    private String serverTime;
    private String userImage;
    private String id;
    /**
     * Both booleans default to false when never set.
     */
    private boolean receiverRead;
    private boolean subject;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageBy() {
        return messageBy;
    }

    public void setMessageBy(String messageBy) {
        this.messageBy = messageBy;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiverRead(boolean receiverRead) {
        this.receiverRead = receiverRead;
    }

    public void setSubject(boolean subject) {
        this.subject = subject;
    }
}
