/*
 * Holds the header of a match result: a result code plus the name, icon, right count and time for
 * the user and for the opponent, each a plain serializable field.
 */
package com.norverex.eplatform.english.ui.item;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming
 * members changes it and stops older serialized instances from reading back.
 */
public class PKHeadItem implements Serializable {

    /**
     * result is a bare int; its values are not defined in this class.
     */
    private int result;
    private String userName;
    private String userIcon;
    private int userRight;
    private int userTime;

    private String opponentName;
    private String opponentIcon;
    /**
     * The opponent fields are spelled opponentr, and their accessors follow that spelling, so
     * callers must use the same names.
     */
    private int opponentrRight;
    private int opponentrTime;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getUserRight() {
        return userRight;
    }

    public void setUserRight(int userRight) {
        this.userRight = userRight;
    }

    public int getUserTime() {
        return userTime;
    }

    public void setUserTime(int userTime) {
        this.userTime = userTime;
    }

    public String getOpponentName() {
        return opponentName;
    }

    public void setOpponentName(String opponentName) {
        this.opponentName = opponentName;
    }

    public String getOpponentIcon() {
        return opponentIcon;
    }

    public void setOpponentIcon(String opponentIcon) {
        this.opponentIcon = opponentIcon;
    }

    public int getOpponentrRight() {
        return opponentrRight;
    }

    public void setOpponentrRight(int opponentrRight) {
        this.opponentrRight = opponentrRight;
    }

    public int getOpponentrTime() {
        return opponentrTime;
    }

    public void setOpponentrTime(int opponentrTime) {
        this.opponentrTime = opponentrTime;
    }
}
