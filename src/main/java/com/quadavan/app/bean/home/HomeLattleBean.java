/*
 * Declares an empty class; only the default constructor exists.
 */
package com.quadavan.app.bean.home;

public class HomeLattleBean {
}
