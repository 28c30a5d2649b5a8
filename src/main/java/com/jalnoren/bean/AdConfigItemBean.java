package com.jalnoren.bean;

/**
 * An ad unit the engine hands the reward video module; the module keeps the units as given and
 * reads none of their fields.
 */
public class AdConfigItemBean {
}
