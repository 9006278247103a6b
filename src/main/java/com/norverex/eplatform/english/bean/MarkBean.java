/*
 * Declares no fields or methods; its instances carry no data.
 */
package com.norverex.eplatform.english.bean;

public class MarkBean {
}
