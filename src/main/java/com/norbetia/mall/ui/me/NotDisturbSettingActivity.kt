/*
 * Lets the user pick a do-not-disturb start and end time and submits them through the view model.
 * The times are held as HH:mm:ss strings in two fields, seeded from defaults or from the launching
 * intent. Each row click opens a time picker that rewrites one field and its label, and the commit
 * button sends both. Only when the view model's setTimeResult emits does the activity return both
 * times with RESULT_OK and finish.
 */
package com.norbetia.mall.ui.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.qqtheme.framework.picker.TimePicker

import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityNotDisturbSettingBinding
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.me.vm.UserInfoViewModel

import java.text.SimpleDateFormat
import java.util.Calendar

class NotDisturbSettingActivity:MyActivity<UserInfoViewModel,ActivityNotDisturbSettingBinding>(),View.OnClickListener {

    /**
     * Sent on commit and returned to the caller; these defaults stay when the intent lacks either
     * time.
     */
    private var startTime = "00:00:00"
    private var endTime = "07:00:00"

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        findViewById<LinearLayout>(R.id.startTimeLayout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.endTimeLayout).setOnClickListener(this)
        findViewById<Button>(R.id.btnCommit).setOnClickListener(this)

        // These locals shadow the fields, so the assignments below need this.
        val startTime = intent?.getStringExtra("startTime")
        val endTime = intent?.getStringExtra("endTime")

        // Both extras must be non-blank; otherwise both defaults stay and the labels keep their
        // layout text.
        if (!startTime.isNullOrBlank() && !endTime.isNullOrBlank()) {
            this.startTime = startTime
            this.endTime = endTime

            // Shows HH:mm, e.g. "22:30:00" becomes "22:30"; this assumes each extra has at least
            // five characters.
            findViewById<TextView>(R.id.tvStartTime).text = startTime.substring(0,5)
            findViewById<TextView>(R.id.tvEndTime).text = endTime.substring(0,5)
        }

        // Any emission counts as success; the result carries the fields as they are now, not data
        // from the emission.
        viewModel.setTimeResult.observe(this, Observer {
            val data = Intent()
            data.putExtra("startTime",this.startTime)
            data.putExtra("endTime",this.endTime)
            setResult(Activity.RESULT_OK,data)
            finish()
        })
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.startTimeLayout -> {
                val picker = TimePicker(this, 0)
                // Preselects the stored time, e.g. "22:30:00" gives hour 22 and minute 30.
                if (!startTime.isBlank()) {
                    picker.setSelectedItem(getTimeHour(startTime),getTimeMinute(startTime))
                } else {
                    picker.setSelectedItem(0,0)
                }
                picker.setTopLineVisible(false)
                picker.setOnTimePickListener(object :TimePicker.OnTimePickListener{
                    override fun onTimePicked(hour: String, minute: String) {
                        val tv = findViewById<TextView>(R.id.tvStartTime)
                        // Only a minute of exactly "0" is padded in the label; the stored field
                        // keeps the picker's strings as given.
                        if (minute == "0") {
                            tv.text = "$hour:00"
                        } else {
                            tv.text = "$hour:$minute"
                        }
                        // Changes only local state; nothing is sent until commit.
                        startTime = "$hour:$minute:00"
                    }
                })
                picker.show()
            }
            // Same steps as the start branch, applied to endTime and tvEndTime.
            R.id.endTimeLayout -> {
                val picker = TimePicker(this, 0)
                if (!endTime.isBlank()) {
                    picker.setSelectedItem(getTimeHour(endTime),getTimeMinute(endTime))
                } else {
                    picker.setSelectedItem(0,0)
                }
                picker.setTopLineVisible(false)
                picker.setOnTimePickListener(object :TimePicker.OnTimePickListener{
                    override fun onTimePicked(hour: String, minute: String) {
                        val tv = findViewById<TextView>(R.id.tvEndTime)
                        if (minute == "0") {
                            tv.text = "$hour:00"
                        } else {
                            tv.text = "$hour:$minute"
                        }
                        endTime = "$hour:$minute:00"
                    }
                })
                picker.show()
            }
            R.id.btnCommit -> {
                // Sends whatever both fields hold, untouched defaults included.
                viewModel.setNotDisturbTime(startTime,endTime)
            }
        }
    }

    /**
     * Builds a full date string from the current calendar's year, month field and day plus the
     * time, parses it, and reads HOUR_OF_DAY; a string SimpleDateFormat cannot parse throws
     * ParseException.
     */
    private fun getTimeHour(time: String): Int {
        val nowTime = Calendar.getInstance()
        val sFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sFormat.parse("${nowTime.get(Calendar.YEAR)}-${nowTime.get(Calendar.MONTH)}-${nowTime.get(Calendar.DATE)} $time")
        nowTime.time = date
        return nowTime.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Same parse as getTimeHour but returns the minute, e.g. 30 for "22:30:00".
     */
    private fun getTimeMinute(time: String): Int {
        val nowTime = Calendar.getInstance()
        val sFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sFormat.parse("${nowTime.get(Calendar.YEAR)}-${nowTime.get(Calendar.MONTH)}-${nowTime.get(Calendar.DATE)} $time")
        nowTime.time = date
        return nowTime.get(Calendar.MINUTE)
    }
}
