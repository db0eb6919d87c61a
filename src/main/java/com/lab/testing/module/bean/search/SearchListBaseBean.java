/*
 * Empty shared parent for the three search list responses.
 */
package com.lab.testing.module.bean.search;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

public class SearchListBaseBean extends JRetrofitBaseBean {
}
