/*
 * Callback contract whose single method hands an implementer a day value as a string.
 */
package com.sms.main.interfaces;

public interface UpdateDateTimeInterface {
    void updateDate(String day);
}
