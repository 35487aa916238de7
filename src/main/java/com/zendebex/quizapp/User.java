/*
 * An empty class; it has no fields or methods.
 */
package com.zendebex.quizapp;

public class User {
}
