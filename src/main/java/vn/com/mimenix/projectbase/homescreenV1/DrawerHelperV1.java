package vn.com.mimenix.projectbase.homescreenV1;

import vn.com.mimenix.projectbase.homescreen.DrawerHelper;

/**
 * The drawer of the NavigationStack home screen: the same drawer.
 */
public class DrawerHelperV1 extends DrawerHelper {
}
