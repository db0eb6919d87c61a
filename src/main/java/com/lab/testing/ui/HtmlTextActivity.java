/*
 * Empty subclass of JBaseHeaderActivity, with no members of its own.
 */
package com.lab.testing.ui;

import com.lab.testing.ui.base.JBaseHeaderActivity;

public class HtmlTextActivity extends JBaseHeaderActivity {

}
