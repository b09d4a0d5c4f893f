package com.norbetia.mall.utils;

import com.norbetia.mall.ui.login.bean.CountryCodeBean;

import java.util.Comparator;

/**
 * PinyinComparator 用来作为A-Z侧边排序的规则比较
 */
public class PinyinComparator implements Comparator<CountryCodeBean> {

    /**
     * "@" sorts first and "#" sorts last; other letters sort in String order. Two equal sort
     * letters compare as 0.
     */
    @Override
    public int compare(CountryCodeBean o1, CountryCodeBean o2) {
        //按首字母排序，"@" 排最前，"#" 排最后
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
