/*
 * Serializable base giving subclasses a shared integer id and type.
 */
package com.norverex.eplatform.english.ui.adapter;

import java.io.Serializable;

public abstract class Entity implements Serializable {
    public int id;
    public int type;
}
