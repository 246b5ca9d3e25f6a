tag @s add farewell
