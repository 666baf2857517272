/*
 * Holds one page of comments as a list of CommentsBean; the list stays null until setList.
 */
package com.renvivan.b_common.entity.comm;

import java.util.List;

/**
 * 评论列表
 */
public class CommentsList {
    private List<CommentsBean> list;

    public List<CommentsBean> getList() {
        return list;
    }

    public void setList(List<CommentsBean> list) {
        this.list = list;
    }

}
