package com.norbenex.client.metadata;

import java.io.Serializable;

public class PluginsVerInfo implements Serializable {
}
