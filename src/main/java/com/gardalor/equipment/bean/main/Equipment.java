package com.gardalor.equipment.bean.main;

/**
 * Placeholder for the current main device of the home screen; the app creates one but reads
 * no member of it.
 */
public class Equipment {
}
