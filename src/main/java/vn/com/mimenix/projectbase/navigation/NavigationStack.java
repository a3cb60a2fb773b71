/*
 * Lazily created single instance holding a stack of NavItems for back navigation.
 */
package vn.com.mimenix.projectbase.navigation;

import java.util.Stack;

public class NavigationStack {
    private Stack<NavItem> stack;
    private static NavigationStack instance;

    public static NavigationStack getInstance() {
        if(instance == null) {
            synchronized (NavigationStack.class) {
                if(instance == null) {
                    instance = new NavigationStack();
                }
            }
        }
        return instance;
    }
    public void clear() {
        if(stack != null) {
            stack.clear();
        }
    }
    public boolean goBack() {
        // Going back needs a current item and one below it; with null or fewer than two items
        // nothing changes.
        if(stack == null || stack.size() < 2) return false;
        try {
            stack.pop();
            NavItem item = stack.peek();
            // The new top item gets its back listener called and becomes NavItem.currentId; any
            // exception is logged and gives false.
            item.dispatchBack();
            NavItem.currentId = item.getId();
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
