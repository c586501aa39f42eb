/*
 * Carries one message as a numeric id, two text slots and one arbitrary payload object; every
 * shorter constructor delegates to the four-argument one, filling omitted strings with empty
 * strings and an omitted object with null.
 */
package com.tortalia.printseller.helper;

import java.io.Serializable;

public class MessageSocket implements Serializable {
    public MessageSocket(int id, String content1, String content2, Object object) {
        this.id = id;
        this.content1 = content1;
        this.content2 = content2;
        this.object = object;
    }

    public MessageSocket(int id) {
        this(id, "", "", null);
    }

    public MessageSocket(int id, String content1) {
        this(id, content1, "", null);
    }

    /**
     * A String argument never reaches this constructor, because overload resolution prefers the
     * more specific (int, String) one.
     */
    public MessageSocket(int id, Object object) {
        this(id, "", "", object);
    }

    public MessageSocket(int id, String content1, String content2) {
        this(id, content1, content2, null);
    }

    public MessageSocket(int id, String content1, Object object) {
        this(id, content1, "", object);
    }

    public int id;
    public String content1;
    public String content2;
    public Object object;
}
