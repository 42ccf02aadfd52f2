/*
 * Callbacks that hand back a chosen string, profession, blood group, batch, state or city, each
 * with its integer code or id.
 */
package com.fentalin.sjoba.interfaces;

public interface CountryResultListener {
    void transferSelectedString(String string, int code);
    void transferSelectedProfession(String profession, int id);
    void transferSelectedBloodGroup(String bloodGroup, int id);
    void transferSelectedBatch(String batch, int id);
    void transferSelectedState(String state, int id);
    void transferSelectedCity(String city, int id);
}
