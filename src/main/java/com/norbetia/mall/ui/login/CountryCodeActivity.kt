/*
 * Shows a searchable list of countries with their two-letter codes and dialing numbers, and
 * returns the chosen dialing number to the caller. onCreate binds the views, builds the list from
 * parallel string tables and sorts it, then wires the adapter, the letter side bar and the search
 * box. The mutable sourceDateList is the shared state: the adapter is built from it, the click
 * handler and getPositionForSection index into it, and every search refills it in place. Callers
 * launch it through startAction and read the "result" extra when it finishes with RESULT_OK.
 */
package com.norbetia.mall.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbetia.mall.R
import com.norbetia.mall.ui.adapter.BaseRecyclerAdapter
import com.norbetia.mall.ui.login.adapter.CountryCodeAdpter
import com.norbetia.mall.ui.login.bean.CountryCodeBean
import com.norbetia.mall.utils.CharacterParser
import com.norbetia.mall.utils.PinyinComparator
import com.norbetia.mall.widget.ClearEditText
import com.norbetia.mall.widget.SideBar

import java.util.Arrays
import java.util.Collections

/**
 * 国家区号列表
 */
class CountryCodeActivity : AppCompatActivity() {

    private val iv_back: ImageView? = null

    /**
     * The list currently on screen; after a search it holds only the matches, so any position
     * taken from a click or from getPositionForSection refers to this filtered order.
     */
    private var sourceDateList: MutableList<CountryCodeBean>? = null
    /**
     * Rebuilt from scratch on every search, so filtering always starts from every country rather
     * than from the previous result.
     */
    private var allSourceDateList: MutableList<CountryCodeBean>? = null
    /**
     * Parallel tables filled by getList: entry i of each one must describe the same country,
     * because getList pairs them by index alone.
     */
    var countrylist: List<String>? = null
    var codelist: List<String>? = null
    var numberlist: List<String>? = null
    var enlist: List<String>? = null
    /**
     * getList declares a local array with this same name and reads that array instead of this
     * property.
     */
    var koreanlist: List<String>? = null

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private var pinyinComparator: PinyinComparator? = null
    private var sideBar: SideBar? = null
    private var show_sortLetters: TextView? = null //显示字母
    private var recyclerView: RecyclerView? = null
    private var countryCodeAdpter: CountryCodeAdpter? = null
    private var clearEditText: ClearEditText? = null // 搜索

    /**
     * 汉字转换成拼音的类
     */
    private var characterParser: CharacterParser? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_code)

        // The order matters: initDate must fill sourceDateList before initListener runs, because a
        // null list makes the let below leave countryCodeAdpter null, and the list would then show
        // nothing.
        byId()
        initDate()
        initListener()
    }

    private fun initListener() {
        recyclerView?.layoutManager = LinearLayoutManager(this)

        // The adapter gets the sourceDateList object itself, and filterData later clears and
        // refills that same object instead of assigning a new list to the field.
        countryCodeAdpter  = sourceDateList?.let { CountryCodeAdpter(this, it, 0) }
        recyclerView?.adapter = countryCodeAdpter
        countryCodeAdpter?.notifyDataSetChanged()

        sideBar?.setTextView(show_sortLetters)

        countryCodeAdpter?.let {
            it.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener{
                override fun onItemClickListener(view: View?, i: Int) {
                    val intent = Intent()

                    // i indexes the current, possibly filtered, sourceDateList, so the dialing
                    // number sent back (for example "86") is for the row the user actually tapped.
                    intent.putExtra("result", sourceDateList!![i].countryNumber)

                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        }

        /**
         * 设置右侧SideBar触摸监听
         */
        sideBar?.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener{
            override fun onTouchingLetterChanged(s: String?) {
                // The first character's code is the section index, so touching "C" searches for
                // 67. A result of -1 means no row has that letter, and the list is left where it
                // is.
                val position = getPositionForSection(s!![0].code)
                if (position != -1) {
                    recyclerView?.smoothScrollToPosition(position)
                }
            }
        })

        /**
         * 根据输入框输入值的改变来过滤搜索
         */
        clearEditText?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every edit, including clearing the box, which restores the full list
                // because filterData treats blank input as "show all".
                filterData(charSequence.toString())
            }
        })
    }

    private fun byId() {
        clearEditText = findViewById(R.id.clearEditText)
        recyclerView = findViewById(R.id.list)
        sideBar = findViewById(R.id.sidrbar)
        show_sortLetters = findViewById(R.id.dialog)

    }

    /**
     * Both helpers must exist before filledData or filterData run: the comparator orders the list
     * and the parser supplies the spelling used in search matching.
     */
    private fun initDate() {
        characterParser = CharacterParser.getInstance()

        pinyinComparator = PinyinComparator()
        sourceDateList= filledData(getList())

    }

    /**
     * Gives each bean a sortLetters value taken from its two-letter code rather than from its
     * name, then sorts the list in place and returns that same list object.
     */
    private fun filledData(date: MutableList<CountryCodeBean>): MutableList<CountryCodeBean> {
        val size: Int = date.size
        for (i in 0 until size) {
            val pinyin: String = date[i].countryCode!!.substring(0, 1).uppercase()
            val sortString: String = pinyin
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches(("[A-Z]").toRegex())) {
                date[i].sortLetters = sortString.uppercase()
            } else {
                date[i].sortLetters = "#"
            }
        }
        // The sort changes the list it was given; the return value is that same list, not a copy.
        Collections.sort(date, pinyinComparator)
        return date
    }

    /**
     * Builds one bean per country by reading the same index from each table, so adding or removing
     * a country means editing every table at the same position.
     */
    private fun getList() : ArrayList<CountryCodeBean> {
        // This local array shadows the koreanlist property, so koreanlist[i] in the loop below
        // reads this array.
        val koreanlist: Array<String> = arrayOf("앙골라","아프가니스탄","알바니아","알제리","안도라","앵귈라",
            "안티쿠아바부다","아르헨티나","아르메니아",
            "어센션","오스트레일리아","오스트리아",
            "아제르바이잔","바하마","바레인","방글라데시",
            "바베이도스","벨라루스","벨기에","벨리즈",
            "베냉","버뮤다제도","볼리비아","보츠와나",
            "브라질","브루나이","불가리아","부르키나파소",
            "미얀마","부룬디","카메룬","캐나다","케이맨제도",
            "중앙아프리카공화국","차드","칠레","중국",
            "콜롬비아","콩고","쿡제도(뉴질랜드령)","코스타리카",
            "쿠바","키프로스","체코","덴마크",
            "지부티","도미니카공화국","에콰도르","이집트",
            "엘살바도르","에스토니아","에티오피아",
            "피지","핀란드","프랑스","기아나(프랑스령)",
            "가봉","감비아","조지아","독일","가나",
            "지브롤터(영국령)","그리스","그레나다","괌",
            "과테말라","기니","가이아나","아이티",
            "온두라스","홍콩(중국)","헝가리","아이슬란드",
            "인도","인도네시아","이란","이라크","아일랜드",
            "이스라엘","이탈리아","코트디부아르","자메이카",
            "일본","요르단","캄보디아","카자흐공화국",
            "케냐","대한민국","쿠웨이트","키르기스스탄",
            "라오스","라트비아","레바논","레소토",
            "라이베리아","리비아","리히텐슈타인",
            "리투아니아","룩셈부르크","마카오(중국)",
            "마다가스카르","말라위","말레이시아",
            "몰디브","말리","몰타","마리아나제도","마르티니크(프랑스령)",
            "모리셔스","멕시코","몰도바","모나코(유럽)",
            "몽골","몬세라트","모로코","모잠비크","나미비아",
            "나우루","네팔","네덜란드령 앤틸리스 제도","네덜란드",
            "뉴질랜드","니카라과","니제르","나이지리아",
            "북한","노르웨이","오만","파키스탄","파나마",
            "파푸아뉴기니","파라과이","페루",
            "필리핀","폴란드","폴리네시아(프랑스령)","포르투갈",
            "푸에르토리코","카타르","레위니옹(프랑스령)",
            "루마니아","러시아","세인트루시아","세인트빈센트섬",
            "아메리칸 사모아","서사모아","산마리노",
            "상투메프린시페","사우디아라비아","세네갈",
            "세이셸","시에라리온","싱가포르","슬로바키아",
            "슬로베니아","솔로몬제도","소말리아","남아프리카공화국",
            "에스파냐","스리랑카","세인트루시아","세인트 빈센트",
            "수단","수리남","스와질란드","스웨덴",
            "스위스","시리아","타이완","타지키스탄",
            "탄자니아","타이","토고","통가","트리니다드토바고",
            "튀니지","터키","투르크메니스탄","우간다","우크라이나",
            "아랍에미리트","영국","미국","우루과이",
            "우즈베키스탄","베네수엘라","베트남","예멘",
            "세르비아","짐바브웨","콩고민주공화국","잠비아")

        enlist = Arrays.asList(*("Angola---Afghanistan---Albania---Algeria---Andorra---Anguilla---Antigua and Barbuda---Argentina---Armenia---Ascension---Australia---Austria---Azerbaijan---Bahamas---" +
                "Bahrain---Bangladesh---Barbados---Belarus---Belgium---Belize---Benin---Bermuda Is.---Bolivia---Botswana---" +
                "Brazil---Brunei---Bulgaria---Burkina-faso---Burma---Burundi---Cameroon---Canada---Cayman Is.---Central African Republic---" +
                "Chad---Chile---China---Colombia---Congo---Cook Is.---Costa Rica---Cuba---Cyprus---Czech Republic---Denmark---Djibouti---" +
                "Dominica Rep.---Ecuador---Egypt---EI Salvador---Estonia---Ethiopia---Fiji---Finland---France---French Guiana---Gabon---" +
                "Gambia---Georgia---Germany---Ghana---Gibraltar---Greece---Grenada---Guam---Guatemala---Guinea---Guyana---Haiti---Honduras---" +
                "Hongkong---Hungary---Iceland---India---Indonesia---Iran---Iraq---Ireland---Israel---Italy---Ivory Coast---Jamaica---Japan---" +
                "Jordan---Kampuchea (Cambodia)---Kazakstan---Kenya---Korea---Kuwait---Kyrgyzstan---Laos---Latvia---Lebanon---Lesotho---" +
                "Liberia---Libya---Liechtenstein---Lithuania---Luxembourg---Macao---Madagascar---Malawi---Malaysia---Maldives---Mali---" +
                "Malta---Mariana Is---Martinique---Mauritius---Mexico---Moldova,Republic of---Monaco---Mongolia---Montserrat Is---Morocco---" +
                "Mozambique---Namibia---Nauru---Nepal---Netheriands Antilles---Netherlands---New Zealand---Nicaragua---Niger---Nigeria---North Korea---" +
                "Norway---Oman---Pakistan---Panama---Papua New Cuinea---Paraguay---Peru---Philippines---Poland---French Polynesia---Portugal---Puerto Rico---" +
                "Qatar---Reunion---Romania---Russia---Saint Lueia---Saint Vincent---Samoa Eastern---Samoa Western---San Marino---Sao Tome and Principe---" +
                "Saudi Arabia---Senegal---Seychelles---Sierra Leone---Singapore---Slovakia---Slovenia---Solomon Is---Somali---South Africa---" +
                "Spain---Sri Lanka---St.Lucia---St.Vincent---Sudan---Suriname---Swaziland---Sweden---Switzerland---Syria---Taiwan---Tajikstan---" +
                "Tanzania---Thailand---Togo---Tonga---Trinidad and Tobago---Tunisia---Turkey---Turkmenistan---Uganda---Ukraine---United Arab Emirates---" +
                "United Kiongdom---United States of America---Uruguay---Uzbekistan---Venezuela---Vietnam---Yemen---Yugoslavia---Zimbabwe---Zaire---Zambia").split("---").toTypedArray())

        // The separator after the Mariana Islands entry is split across two literals ("--" then
        // "-"), but after concatenation it is still "---", so the split stays aligned with the
        // other tables.
        countrylist = Arrays.asList(*("安哥拉---阿富汗---阿尔巴尼亚---阿尔及利亚---安道尔共和国---安圭拉岛---安提瓜和巴布达---阿根廷---亚美尼亚---阿森松---澳大利亚---" +
                "奥地利---阿塞拜疆---巴哈马---巴林---孟加拉国---巴巴多斯---白俄罗斯---比利时---伯利兹---贝宁---百慕大群岛---玻利维亚---" +
                "博茨瓦纳---巴西---文莱---保加利亚---布基纳法索---缅甸---布隆迪---喀麦隆---加拿大---开曼群岛---中非共和国---" +
                "乍得---智利---中国---哥伦比亚---刚果---库克群岛---哥斯达黎加---古巴---塞浦路斯---捷克---丹麦---吉布提---" +
                "多米尼加共和国---厄瓜多尔---埃及---萨尔瓦多---爱沙尼亚---埃塞俄比亚---斐济---芬兰---法国---法属圭亚那---" +
                "加蓬---冈比亚---格鲁吉亚---德国---加纳---直布罗陀---希腊---格林纳达---关岛---危地马拉---几内亚---圭亚那---" +
                "海地---洪都拉斯---中国香港---匈牙利---冰岛---印度---印度尼西亚---伊朗---伊拉克---爱尔兰---以色列---" +
                "意大利---科特迪瓦---牙买加---日本---约旦---柬埔寨---哈萨克斯坦---肯尼亚---韩国---科威特---吉尔吉斯坦---" +
                "老挝---拉脱维亚---黎巴嫩---莱索托---利比里亚---利比亚---列支敦士登---立陶宛---卢森堡---" +
                "中国澳门---马达加斯加---马拉维---马来西亚---马尔代夫---马里---马耳他---马里亚纳群岛--" +
                "-马提尼克---毛里求斯---墨西哥---摩尔多瓦---摩纳哥---蒙古---蒙特塞拉特岛---摩洛哥---" +
                "莫桑比克---纳米比亚---瑙鲁---尼泊尔---荷属安的列斯---荷兰---新西兰---尼加拉瓜---尼日尔---" +
                "尼日利亚---朝鲜---挪威---阿曼---巴基斯坦---巴拿马---巴布亚新几内亚---巴拉圭---秘鲁---" +
                "菲律宾---波兰---法属玻利尼西亚---葡萄牙---波多黎各---卡塔尔---留尼旺---罗马尼亚---" +
                "俄罗斯---圣卢西亚---圣文森特岛---东萨摩亚(美)---西萨摩亚---圣马力诺---圣多美和普林西比---" +
                "沙特阿拉伯---塞内加尔---塞舌尔---塞拉利昂---新加坡---斯洛伐克---斯洛文尼亚---" +
                "所罗门群岛---索马里---南非---西班牙---斯里兰卡---圣卢西亚---圣文森特---苏丹---" +
                "苏里南---斯威士兰---瑞典---瑞士---叙利亚---中国台湾---塔吉克斯坦---坦桑尼亚---" +
                "泰国---多哥---汤加---特立尼达和多巴哥---突尼斯---土耳其---土库曼斯坦---乌干达---乌克兰---" +
                "阿拉伯联合酋长国---英国---美国---乌拉圭---乌兹别克斯坦---委内瑞拉---越南---也门---" +
                "南斯拉夫---津巴布韦---扎伊尔---赞比亚").split("---").toTypedArray())

        codelist = Arrays.asList(*("AO---AF---AL---DZ---AD---AI---AG---AR---AM---\u00A0---AU---AT---AZ---" +
                "BS---BH---BD---BB---BY---BE---BZ---BJ---BM---BO---BW---BR---BN---BG---BF---" +
                "MM---BI---CM---CA---\u00A0---CF---TD---CL---CN---CO---CG---CK---CR---CU---" +
                "CY---CZ---DK---DJ---DO---EC---EG---SV---EE---ET---FJ---FI---FR---GF---GA---" +
                "GM---GE---DE---GH---GI---GR---GD---GU---GT---GN---GY---HT---HN---HK---HU---" +
                "IS---IN---ID---IR---IQ---IE---IL---IT---\u00A0---JM---JP---JO---KH---KZ---KE---" +
                "KR---KW---KG---LA---LV---LB---LS---LR---LY---LI---LT---LU---MO---MG---MW---" +
                "MY---MV---ML---MT---\u00A0---\u00A0---MU---MX---MD---MC---MN---MS---MA---" +
                "MZ---NA---NR---NP---\u00A0---NL---NZ---NI---NE---NG---KP---NO---OM---PK---" +
                "PA---PG---PY---PE---PH---PL---PF---PT---PR---QA---\u00A0---RO---RU---LC---" +
                "VC---\u00A0---\u00A0---SM---ST---SA---SN---SC---SL---SG---SK---SI---SB---SO---" +
                "ZA---ES---LK---LC---VC---SD---SR---SZ---SE---CH---SY---TW---TJ---TZ---TH---TG---" +
                "TO---TT---TN---TR---TM---UG---UA---AE---GB---US---UY---UZ---VE---VN---YE---YU---ZW---ZR---ZM").split("---").toTypedArray())

        // Dialing numbers are kept as strings without a plus sign. Several countries share one,
        // such as "1" or "1758", so a number is not a unique key.
        numberlist = Arrays.asList(*("244---93---355---213---376---1264---1268---54---374---247---61---43---994---1242---973---880---1246---" +
                "375---32---501---229---1441---591---267---55---673---359---226---95---257---237---1---1345---236---235---56---" +
                "86---57---242---682---506---53---357---420---45---253---1890---593---20---503---372---251---679---358---33---594---" +
                "241---220---995---49---233---350---30---1809---1671---502---224---592---509---504---852---36---354---91---62---" +
                "98---964---353---972---39---225---1876---81---962---855---327---254---82---965---331---856---371---961---266---" +
                "231---218---423---370---352---853---261---265---60---960---223---356---1670---596---230---52---373---377---976---" +
                "1664---212---258---264---674---977---599---31---64---505---227---234---850---47---968---92---507---675---595---" +
                "51---63---48---689---351---1787---974---262---40---7---1758---1784---684---685---378---239---966---221---248---" +
                "232---65---421---386---677---252---27---34---94---1758---1784---249---597---268---46---41---963---886---992---" +
                "255---66---228---676---1809---216---90---993---256---380---971---44---1---598---998---58---84---967---381---" +
                "263---243---260").split("---").toTypedArray())
        val list = ArrayList<CountryCodeBean>()
        // The loop length comes from enlist alone. Each other table needs at least as many
        // entries, or get(i) or koreanlist[i] throws IndexOutOfBoundsException.
        for (i in enlist!!.indices) {
            val countryCode = CountryCodeBean()
            countryCode.country = countrylist?.get(i)
            countryCode.englishCountry = enlist?.get(i)
            countryCode.countryCode = codelist?.get(i)
            countryCode.countryNumber = numberlist?.get(i)
            countryCode.koreanCountry = koreanlist[i]
            list.add(countryCode)
        }
        return list
    }

    /**
     * Linear scan that returns the first row whose sortLetters starts with the given character
     * code, or -1 when none does. For example, 35 finds the first "#" row.
     */
    fun getPositionForSection(sectionIndex: Int): Int {
        for (i in 0 until sourceDateList!!.size) {
            if(i < sourceDateList!!.size) {
                val sortStr = sourceDateList!![i].sortLetters
                val firstChar = sortStr.toString()[0]
                if (firstChar.code == sectionIndex) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Rebuilds and re-sorts the full list on every call, collects the matches, and then copies
     * them into sourceDateList so the adapter's list shows only the results.
     */
    private fun filterData(filterStr: String) {
        allSourceDateList = filledData(getList())
        var filterDateList  = mutableListOf<CountryCodeBean>()

        // Blank or whitespace-only input takes the complete list. filterDateList then points at
        // allSourceDateList itself rather than a copy, which is harmless because it is only read
        // from here on.
        if (TextUtils.isEmpty(filterStr.trim())) {
            filterDateList = allSourceDateList!!
        } else {
            filterDateList.clear()
            // 始终在完整列表中过滤
            for (sortModel in allSourceDateList!!) {
                var name = sortModel.country
                // The name match is a case-sensitive substring test, so "中国" also keeps 中国香港, 中国澳门
                // and 中国台湾. The second test compares the start of the parser's spelling of the
                // name.
                if (name?.indexOf(filterStr) != -1 || characterParser?.getSelling(name)!!
                        .startsWith(filterStr)
                ) {
                    filterDateList.add(sortModel)
                }
                // The number test is also a substring test, not a prefix test, so typing "86"
                // keeps both "86" and "886".
                name = sortModel.countryNumber
                if (name?.indexOf(filterStr) != -1) {
                    filterDateList.add(sortModel)
                } else if (characterParser?.getSelling(name)!!.startsWith(filterStr)) {
                    filterDateList.add(sortModel)
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator)
        // Refilled in place rather than reassigned, so the list object the adapter was built from,
        // and that the click handler reads, now holds the filtered rows.
        sourceDateList!!.clear()
        sourceDateList!!.addAll(filterDateList)
        countryCodeAdpter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Starts the screen for a result. The caller gets the dialing number as the "result"
         * string extra in onActivityResult under the same requestCode, or no data if the user
         * leaves without choosing.
         */
        fun startAction(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(
                    activity, CountryCodeActivity::class.java
                ), requestCode
            )
        }
    }

}
