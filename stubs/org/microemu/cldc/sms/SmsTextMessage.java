/*
 * Part of the stand-in for the phone's SMS service: the text message that Connection hands out.
 */
package org.microemu.cldc.sms;

import java.util.Date;

import javax.wireless.messaging.TextMessage;

class SmsTextMessage implements TextMessage {
    private String address;
    private String payloadText;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** Null: the message has not been received. */
    public Date getTimestamp() {
        return null;
    }

    public String getPayloadText() {
        return payloadText;
    }

    public void setPayloadText(String payloadText) {
        this.payloadText = payloadText;
    }
}
