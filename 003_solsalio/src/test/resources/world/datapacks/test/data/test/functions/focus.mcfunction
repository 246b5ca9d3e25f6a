tag @s add focused
