tag @s add dashed
