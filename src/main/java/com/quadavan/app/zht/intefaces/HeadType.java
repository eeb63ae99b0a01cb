/*
 * Empty marker interface that only extends ItenType.
 */
package com.quadavan.app.zht.intefaces;

public interface HeadType extends ItenType{
}
