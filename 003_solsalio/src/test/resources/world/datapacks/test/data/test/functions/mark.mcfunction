effect give @s minecraft:glowing 5 0
