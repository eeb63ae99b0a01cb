/*
 * Marker interface extending ItenType; it adds no methods or constants.
 */
package com.quadavan.app.zht.intefaces;

public interface FootType extends ItenType{
}
