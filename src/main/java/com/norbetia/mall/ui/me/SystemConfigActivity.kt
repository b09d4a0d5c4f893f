/*
 * Shows a fixed list of three permission labels built from string resources. Tapping any row opens
 * the app's permission settings screen through XXPermissions, whichever row was tapped. The inner
 * adapter draws each label and hides the divider under the last row.
 */
package com.norbetia.mall.ui.me

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.base.NoViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.XXPermissions
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivitySystemConfigBinding
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.me.bean.PermissionBean

class SystemConfigActivity : MyActivity<NoViewModel, ActivitySystemConfigBinding>() {
    /**
     * Created lazily on first use in initView, after the activity exists.
     */
    private val adapter: SystemAdapter by lazy { SystemAdapter() }

    private val permissionList = ArrayList<PermissionBean>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<RecyclerView>(R.id.rvSystemPermission).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSystemPermission).adapter = adapter
        // The order of these adds is the order the rows are shown.
        permissionList.add(PermissionBean(getString(R.string.allow_camera_permission)))
        permissionList.add(PermissionBean(getString(R.string.allow_storage_permission)))
        permissionList.add(PermissionBean(getString(R.string.allow_notify_permission)))
        adapter.setList(permissionList)
        adapter.setOnItemClickListener { _, _, _ ->
            XXPermissions.startPermissionActivity(this)
        }
    }

    inner class SystemAdapter :
        BaseQuickAdapter<PermissionBean, BaseViewHolder>(R.layout.item_system_permission) {
        override fun convert(holder: BaseViewHolder, item: PermissionBean) {
            // With three items, the row at position 2 hides its divider. The other rows set it
            // visible explicitly because view holders are reused.
            if (holder.layoutPosition == data.size - 1) {
                holder.setVisible(R.id.line, false)
            } else {
                holder.setVisible(R.id.line, true)
            }
            holder.setText(R.id.tvPermissionText, item.permissionName)
        }
    }
}
