/*
 * Binds each user response to a row showing the nickname, with its first character used as the
 * avatar.
 */
package com.raldenex.pos.module.login.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldenex.pos.R
import com.raldenex.pos.data.response.LoginDto

class LocalUsersAdapter : BaseQuickAdapter<LoginDto.ShUserResponse, BaseViewHolder>(R.layout.item_login_local_users) {

    override fun convert(holder: BaseViewHolder, item: LoginDto.ShUserResponse) {
        holder.setText(R.id.tv_user_name,item.nickname.toString())
        // take(1) returns an empty string for an empty nickname rather than throwing.
        holder.setText(R.id.tv_user_avatar,item.nickname.toString().take(1))
    }
}
