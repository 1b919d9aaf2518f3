package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu map's MapPoi: a tapped point of interest (the placeholder map has none).
 */
public class MapPoi {
}
