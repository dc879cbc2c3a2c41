/*
 * Converts response text into an instance of the requested class.
 */
package com.gardalor.equipment.utils.callback;

public interface IGenericsSerializator
{
    <T> T transform(String response, Class<T> classOfT);
}
