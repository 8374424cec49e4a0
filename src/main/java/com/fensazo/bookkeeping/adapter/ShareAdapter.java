/*
 * Binds each invited friend to a row: nickname, the time string as it arrives, a coloured state
 * label and a head image.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.WechatShareBean;
import com.fensazo.bookkeeping.utils.GlideUtils;

import java.util.List;

/**
 * The friends invited through WeChat: head image, nickname, time and whether the invitation was
 * taken up (state 1).
 */
public class ShareAdapter extends BaseQuickAdapter<WechatShareBean, BaseViewHolder> {

    public ShareAdapter(Context context, List<WechatShareBean> data) {
        super(R.layout.share_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatShareBean item) {
        helper.setText(R.id.share_item_name, item.getNickname());
        helper.setText(R.id.share_item_time, item.getTime());
        // Only state 1 counts as taken up; 0 and any other value show '未开通' in grey.
        if (item.getState() == 1) {
            helper.setText(R.id.share_item_state, "已开通");
            helper.setTextColor(R.id.share_item_state, mContext.getResources().getColor(R.color.themeColor));
        } else {
            helper.setText(R.id.share_item_state, "未开通");
            helper.setTextColor(R.id.share_item_state, mContext.getResources().getColor(R.color.gray));
        }
        ImageView avatar = helper.getView(R.id.share_item_avatar);
        // An empty or null link shows the default portrait at once, without a load; otherwise the
        // same portrait is the error image if loading fails.
        if (TextUtils.isEmpty(item.getHeadimgurl())) {
            avatar.setImageResource(R.mipmap.zx_head_portrait);
        } else {
            GlideUtils.showResPhotoError(mContext, item.getHeadimgurl(), R.mipmap.zx_head_portrait, avatar);
        }
    }
}
