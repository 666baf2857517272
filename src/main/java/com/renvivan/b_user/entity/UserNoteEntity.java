package com.renvivan.b_user.entity;

/**
 * Reply of /ywan/note/save. No member is read: a non-null reply means the note name is saved.
 */
public class UserNoteEntity {
}
