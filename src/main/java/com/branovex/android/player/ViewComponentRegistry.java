/*
 * Builds a map of view components from the plugins the SDK reports, once per createRegistry call.
 * A plugin's component is kept unless create returns null, throws, or returns a component whose
 * non-null id class matches one already kept. When ids match, the first plugin wins. The map is
 * keyed by the plugin's class, not the component id, and getComponents returns that same map.
 */
package com.branovex.android.player;

import com.branovex.android.PlayerSDK;
import com.branovex.utils.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class ViewComponentRegistry {

    private final Map<Class, PlayerViewPlugin.ViewComponent> components;

    private ViewComponentRegistry(Map<Class, PlayerViewPlugin.ViewComponent> components) {
        this.components = components;
    }

    public static ViewComponentRegistry createRegistry() {
        final Collection<PlayerViewPlugin> playerViewPlugins = PlayerSDK.getPlayerViewPlugins();
        final Map<Class, PlayerViewPlugin.ViewComponent> components = new HashMap<>();

        for (PlayerViewPlugin playerViewPlugin : playerViewPlugins) {
            try {
                // Create the ViewComponent
                final PlayerViewPlugin.ViewComponent component = playerViewPlugin.create();

                // A null component is skipped without any log entry.
                if (component != null) {
                    // Store the ViewComponent
                    boolean exists = false;
                    // Check if the ViewComponent already exists
                    final Class componentId = component.id();
                    // A component with a null id is never treated as a duplicate.
                    if (componentId != null) {
                        for (PlayerViewPlugin.ViewComponent alreadyAdded : components.values()) {
                            final Class alreadyAddedId = alreadyAdded.id();
                            if (alreadyAddedId != null && componentId.equals(alreadyAddedId)) {
                                Logger.debug("PlayerViewPluginProxy", "View Component with id " + componentId.getSimpleName() + " already registered, skipping "
                                        + playerViewPlugin.toString());
                                exists = true;
                                break;
                            }
                        }
                    }
                    // If not then register
                    if (!exists) {
                        Logger.debug("PlayerViewPluginProxy", "Created Player View plugin " + playerViewPlugin);
                        // Because the key is the plugin class, two plugins of the same class with
                        // different component ids leave only the later one in the map.
                        components.put(playerViewPlugin.getClass(), component);
                    }
                }
            } catch (Exception e) {
                // An exception from one plugin is logged, and the loop continues with the next
                // plugin.
                Logger.error("PlayerViewPluginProxy", "Error while creating PlayerViewComponent from PlayerViewPlugin " + playerViewPlugin, e);
            }
        }
        return new ViewComponentRegistry(components);
    }

    public Map<Class, PlayerViewPlugin.ViewComponent> getComponents() {
        return components;
    }
}
