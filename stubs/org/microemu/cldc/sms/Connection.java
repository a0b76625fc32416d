/*
 * Stand-in for the phone's SMS service. MicroEmulator serves the "sms://" scheme with this class,
 * and the one in microemu-jsr-120 is an empty placeholder. This one delivers a text message by
 * printing it on standard output.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
    private static final String SCHEME = "sms://";

    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException {
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String address) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("Only text messages are sent: " + type);
        }
        Message message = new SmsTextMessage();
        message.setAddress(address);
        return message;
    }

    /**
     * Always 1 here whatever the text length, whereas a JSR 120 MessageConnection counts the
     * segments the message needs.
     */
    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("Receiving is not supported");
    }

    public void send(Message message) throws IOException {
        String address = message.getAddress();
        if (null == address || address.length() <= SCHEME.length()) {
            throw new IOException("No recipient number in " + address);
        }
        String text = ((TextMessage) message).getPayloadText();
        System.out.println("SMS to " + address.substring(SCHEME.length()) + ": " + text);
    }

    public void setMessageListener(MessageListener listener) throws IOException {
        throw new IOException("Receiving is not supported");
    }

    public void close() {
    }
}
