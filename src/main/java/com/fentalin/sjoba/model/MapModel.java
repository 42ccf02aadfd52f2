package com.fentalin.sjoba.model;

public class MapModel {
}
