package com.vn.vega.base.ui;

/**
 * A BaseFragment under the name some screens extend.
 */
public abstract class BaseUiFragment extends BaseFragment {
}
