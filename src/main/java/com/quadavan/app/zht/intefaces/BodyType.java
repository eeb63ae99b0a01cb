/*
 * Marker interface extending ItenType, with no members of its own.
 */
package com.quadavan.app.zht.intefaces;

public interface BodyType extends ItenType {
}
