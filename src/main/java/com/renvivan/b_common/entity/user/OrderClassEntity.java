package com.renvivan.b_common.entity.user;

/**
 * Reply of a booking (/ywan/orderClass/save). No member is read: a non-null reply means the slot
 * is booked.
 */
public class OrderClassEntity {
}
