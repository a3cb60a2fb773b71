// Stand-in for ExoPlayer 2.8's PlayerMessage.
package com.google.android.exoplayer2;

/** A message of a type and payload, delivered by the player to a target such as a renderer. */
public final class PlayerMessage {

    /** Receives messages. */
    public interface Target {
        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }

    /** Delivers sent messages. */
    interface Sender {
        void sendMessage(PlayerMessage message);
    }

    private final Sender sender;
    private final Target target;
    private int type;
    private Object payload;
    private boolean delivered;

    PlayerMessage(Sender sender, Target target) {
        this.sender = sender;
        this.target = target;
    }

    public Target getTarget() {
        return target;
    }

    public PlayerMessage setType(int messageType) {
        this.type = messageType;
        return this;
    }

    public int getType() {
        return type;
    }

    public PlayerMessage setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public Object getPayload() {
        return payload;
    }

    public PlayerMessage send() {
        sender.sendMessage(this);
        return this;
    }

    /** Waits until the player has handed the message to its target. */
    public synchronized boolean blockUntilDelivered() throws InterruptedException {
        while (!delivered) {
            wait();
        }
        return true;
    }

    synchronized void markAsDelivered() {
        delivered = true;
        notifyAll();
    }
}
