/*
 * Shows the process-wide app view model's accounts in one RecyclerView, where QuickAdapterHelper
 * places the sync-time footer after the account adapter. The adapter's isEditMode decides what
 * taps do and whether view-model refreshes reach the list. setEditMode flips it together with
 * long-press dragging and the done button's label. Copying, opening details and deleting are
 * reached from row taps, child views and the popup menu. Deleting uses the host MainActivity's
 * shared confirm dialog: the account is removed through the app view model and, with a token,
 * through the account view model as well.
 */
package com.lemon.author.fragment

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import account.ui.AccountAdapter
import account.ui.SyncTimeFootAdapter
import app.prefs.AppPrefs
import com.belrinia.base.fragment.CCBaseFragment
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.dragswipe.QuickDragAndSwipe
import com.lemon.author.R
import com.lemon.author.activity.AccDetailActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.SearchAccActivity
import com.lemon.author.activity.SubscribeActivity
import com.lemon.author.activity.dataCallback
import com.lemon.author.databinding.FragmentMainBinding
import com.lemon.author.dialog.MultiFunctionPopWindow
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.currentOtpCode
import com.lemon.author.ext.getColorRes
import com.lemon.author.ext.nowMillis
import com.lemon.author.http.response.Account
import java.util.Date
import navigator.start

/**
 * The codes tab: the account list with a sync-time footer, search, the add menu and edit mode.
 */
class CodeFragment : CCBaseFragment<FragmentMainBinding>() {

    /**
     * Throws unless the fragment is attached to a MainActivity, which supplies the add menu, the
     * confirm dialog and the account view model.
     */
    private val mainActivity get() = requireActivity() as MainActivity

    /**
     * Starts empty; the accounts observer fills it with copies of the view model's list.
     */
    private val adapter = AccountAdapter(mutableListOf())
    private val footAdapter = SyncTimeFootAdapter()

    /**
     * Rows are dragged by a long press, in edit mode only.
     */
    private val dragAndSwipe = QuickDragAndSwipe()
        .setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        .setLongPressDragEnabled(false)

    override fun initView() {
        val appViewModel = appViewModel(this)
        adapter.isEmptyViewEnable = true
        adapter.setEmptyViewLayout(requireContext(), R.layout.empty_main)
        // In edit mode a tap does nothing, so touching a row while arranging it never copies its
        // code.
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.isEditMode) copyCode(adapter.items[position])
        }
        adapter.setOnItemLongClickListener { _, view, position ->
            if (!adapter.isEditMode) showMoreMenu(view, adapter.items[position])
            // Reports the long press as handled, in edit mode too.
            true
        }
        // The delete icon and the delete layout both lead to the same confirmation.
        adapter.addOnItemChildClickListener(R.id.iv_delete) { _, _, position ->
            confirmDelete(adapter.items[position])
        }
        adapter.addOnItemChildClickListener(R.id.layout_delete) { _, _, position ->
            confirmDelete(adapter.items[position])
        }
        // The arrow opens the detail screen ready for editing.
        adapter.addOnItemChildClickListener(R.id.iv_arrow) { _, _, position ->
            openDetail(adapter.items[position], true)
        }
        // The adapter moves its own copy of the list; the view model swaps and saves the order.
        adapter.positionChangeListener = { from, to -> appViewModel.swapAccounts(from, to) }

        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        // The built helper's adapter shows the account rows first and the footer after the last
        // one.
        binding.rv.adapter = QuickAdapterHelper.Builder(adapter).build()
            .addAfterAdapter(footAdapter).adapter
        // Drag moves are reported to the account adapter, which is the data callback.
        dragAndSwipe.setDataCallback(adapter).attachToRecyclerView(binding.rv)

        binding.ivAdd.setOnClickListener { mainActivity.addMenu.show() }
        binding.layoutSearch.setOnClickListener {
            start(requireContext(), SearchAccActivity::class.java)
        }
        binding.tvDone.setOnClickListener { setEditMode(!adapter.isEditMode) }

        // Refreshed every 500 ms by the view model; in edit mode the rows hold still for dragging.
        appViewModel.accounts.observe(viewLifecycleOwner) {
            // Outside edit mode every refresh is taken. In edit mode only a refresh that changes
            // the count is taken: with 5 rows, a tick with 5 is skipped, and a delete leaving 4 is
            // shown.
            if (!adapter.isEditMode || it.size != adapter.items.size) {
                // The copy keeps the adapter's row moves from reordering the view model's list
                // directly.
                adapter.submitList(it.toMutableList())
            }
        }
        appViewModel.lastUpdateTime.observe(viewLifecycleOwner) {
            // Signed out, the footer shows no time even when one was recorded.
            if (AppPrefs.hasToken) footAdapter.setSyncTime(Date(it)) else footAdapter.clearSyncTime()
        }
    }

    /**
     * Resubmits the view model's current list on both switches, so rows redraw for the new mode
     * and pick up refreshes skipped while editing; a null list gives an empty one.
     */
    private fun setEditMode(editMode: Boolean) {
        adapter.isEditMode = editMode
        dragAndSwipe.setLongPressDragEnabled(editMode)
        binding.tvDone.setText(if (editMode) R.string.done else R.string.edit)
        adapter.submitList(appViewModel(this).accounts.value.orEmpty().toMutableList())
    }

    /**
     * A masked code cannot be copied; its row leads to the subscription instead.
     */
    private fun copyCode(account: Account) {
        if (account.needMask) {
            start(requireContext(), SubscribeActivity::class.java)
            return
        }
        ClipboardUtils.copyText(account.currentOtpCode())
        // The copy time is kept per secretId in the adapter, and the row is redrawn so it can show
        // it; the row is found by data-class equality.
        adapter.copiedTimes[account.secretId] = nowMillis()
        adapter.notifyItemChanged(adapter.items.indexOf(account))
    }

    private fun openDetail(account: Account, edit: Boolean) {
        startActivity(
            AccDetailActivity.createIntent(requireContext(), account)
                .putExtra(AccDetailActivity.KEY_EDIT, edit)
        )
    }

    private fun showMoreMenu(anchor: View, account: Account) {
        MultiFunctionPopWindow(requireActivity()).apply {
            this.account = account
            // Menu type 0 copies, 1 opens details read-only, 2 opens them for editing, and any
            // other value deletes.
            callback = { type, item ->
                when (type) {
                    0 -> copyCode(item)
                    1 -> openDetail(item, false)
                    2 -> openDetail(item, true)
                    else -> confirmDelete(item)
                }
            }
        }.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL)
    }

    /**
     * Deleted here and, signed in, on the server; either way it waits 30 days in recently deleted.
     */
    private fun confirmDelete(account: Account) {
        // The dialog is shared on MainActivity, so each call sets every field it relies on, the
        // confirm action included.
        mainActivity.confirmDialog.apply {
            title = getString(R.string.delete)
            message = getString(R.string.delete_msg)
            confirmText = getString(R.string.delete)
            confirmColor = getColorRes(R.color.alarmColor)
            onConfirm = {
                appViewModel(this@CodeFragment).deleteAccount(account)
                if (AppPrefs.hasToken) {
                    // The result of the server delete is not acted on; the local delete has
                    // already run.
                    mainActivity.accountViewModel.deleteAccount(account, dataCallback = dataCallback {})
                }
            }
        }.show()
    }
}
