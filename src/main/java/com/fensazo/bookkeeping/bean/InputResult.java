package com.fensazo.bookkeeping.bean;

/**
 * How a PIN entry stands after a key press: CONTINUE fewer than four digits, ONCE a full first
 * entry, SUCCESS a confirmation equal to it, ERROR a confirmation that differs.
 */
public enum InputResult {
    ONCE, SUCCESS, ERROR, CONTINUE
}
