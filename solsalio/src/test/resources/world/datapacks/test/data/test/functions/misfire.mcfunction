tag @s add dotamodfail
solsalio check @s
