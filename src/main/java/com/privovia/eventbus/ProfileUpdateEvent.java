/*
 * Empty event type whose only payload is the event type itself.
 */
package com.privovia.eventbus;

public class ProfileUpdateEvent {
}
