// Library replacement for Brigadier: the suggestions offered for an argument.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {}
