/*
 * Holds the design system's global tokens as constants on one singleton: colour palette ramps,
 * font sizes, leading values, font weights, border radii and widths, a spacing scale, and then
 * transit line and zone colours. There is no logic, only values; colours are built from packed
 * ARGB numbers written in decimal, and sizes are bare numbers. Several later tokens are aliases
 * that read an earlier property, so they share its value. An object's properties initialize top to
 * bottom, so each alias must stay below the token it reads.
 */
package com.talletix.designSystem.bdsTokens.global

import androidx.compose.ui.graphics.Color

/**
 * As an object, its properties are created once, on first access, and every caller reads the same
 * values.
 */
object BdsTokensGlobal {
    /**
     * Compose's Color(Long) reads the number as 0xAARRGGBB, so each decimal literal must carry the
     * full 32 bits including alpha; a value below 2^24 would come out with zero alpha.
     */
    val bdsColorPaletteWhite: Color = Color(4294967295)
    val bdsColorPaletteBlue5: Color = Color(4294046968)
    val bdsColorPaletteBlue25: Color = Color(4292404207)
    val bdsColorPaletteBlue50: Color = Color(4290432995)
    val bdsColorPaletteBlue75: Color = Color(4287935699)
    val bdsColorPaletteBlue100: Color = Color(4285833157)
    val bdsColorPaletteBlue200: Color = Color(4284584380)
    val bdsColorPaletteBlue300: Color = Color(4282349995)
    val bdsColorPaletteBlue400: Color = Color(4281167265)
    val bdsColorPaletteBlue500: Color = Color(4279196816)
    val bdsColorPaletteBlue600: Color = Color(4278207859)
    val bdsColorPaletteBlue700: Color = Color(4278205026)
    val bdsColorPaletteBlue800: Color = Color(4278202192)
    val bdsColorPaletteRed5: Color = Color(4294963693)
    val bdsColorPaletteRed25: Color = Color(4294957777)
    val bdsColorPaletteRed50: Color = Color(4294950319)
    val bdsColorPaletteRed75: Color = Color(4294939521)
    val bdsColorPaletteRed100: Color = Color(4294733146)
    val bdsColorPaletteRed200: Color = Color(4294072648)
    val bdsColorPaletteRed300: Color = Color(4292490794)
    val bdsColorPaletteRed400: Color = Color(4291568670)
    val bdsColorPaletteRed500: Color = Color(4289923086)
    val bdsColorPaletteRed600: Color = Color(4287365126)
    val bdsColorPaletteRed700: Color = Color(4285989125)
    val bdsColorPaletteRed800: Color = Color(4284417541)
    val bdsColorPaletteGreen5: Color = Color(4293850860)
    val bdsColorPaletteGreen25: Color = Color(4291815377)
    val bdsColorPaletteGreen50: Color = Color(4289648308)
    val bdsColorPaletteGreen75: Color = Color(4286824080)
    val bdsColorPaletteGreen100: Color = Color(4284590708)
    val bdsColorPaletteGreen200: Color = Color(4283472998)
    val bdsColorPaletteGreen300: Color = Color(4281959249)
    val bdsColorPaletteGreen400: Color = Color(4281497160)
    val bdsColorPaletteGreen500: Color = Color(4281099069)
    val bdsColorPaletteGreen600: Color = Color(4280633903)
    val bdsColorPaletteGreen700: Color = Color(4280368680)
    val bdsColorPaletteGreen800: Color = Color(4280037665)
    val bdsColorPaletteGrey5: Color = Color(4294177779)
    val bdsColorPaletteGrey25: Color = Color(4292993505)
    val bdsColorPaletteGrey50: Color = Color(4291611852)
    val bdsColorPaletteGrey75: Color = Color(4289769648)
    val bdsColorPaletteGrey100: Color = Color(4288322202)
    val bdsColorPaletteGrey200: Color = Color(4287401100)
    val bdsColorPaletteGrey300: Color = Color(4285887861)
    val bdsColorPaletteGrey400: Color = Color(4285098345)
    val bdsColorPaletteGrey500: Color = Color(4283979864)
    val bdsColorPaletteGrey600: Color = Color(4282532418)
    val bdsColorPaletteGrey700: Color = Color(4281874488)
    val bdsColorPaletteGrey800: Color = Color(4281084972)
    val bdsColorPaletteGrey900: Color = Color(4280624421)
    /**
     * Yellow has this single step, and it is reused below as the U4 colour.
     */
    val bdsColorPaletteYellow100: Color = Color(4293973794)
    /**
     * Sizes carry no unit here; turning them into sp or dp is left to the code that reads them.
     */
    val bdsFontSize100: Int = 12
    val bdsFontSize200: Int = 14
    val bdsFontSize300: Int = 16
    val bdsFontSize400: Int = 20
    val bdsFontSize500: Int = 24
    val bdsFontSize600: Int = 28
    val bdsFontSize700: Int = 32
    val bdsFontSize800: Int = 40
    val bdsFontSize900: Int = 48
    val bdsFontLeading100: Int = 1
    val bdsFontLeading200: Double = 1.1
    val bdsFontLeading300: Double = 1.2
    val bdsFontLeading400: Double = 1.3
    val bdsFontLeading500: Double = 1.4
    val bdsFontLeading600: Double = 1.5
    /**
     * The named leadings repeat the numbers of steps 300, 400 and 600 as their own literals, not
     * references, so editing a numbered step does not move them.
     */
    val bdsFontLeadingTight: Double = 1.2
    val bdsFontLeadingCompact: Double = 1.3
    val bdsFontLeadingNormal: Double = 1.5
    /**
     * These match the numeric weight scale that Compose's FontWeight takes, where FontWeight(400)
     * equals FontWeight.Normal and FontWeight(700) equals FontWeight.Bold.
     */
    val bdsFontWeightRegular: Int = 400
    val bdsFontWeightBold: Int = 700
    val bdsBorderRadius100: Int = 4
    val bdsBorderRadius200: Int = 8
    val bdsBorderRadius300: Int = 12
    val bdsBorderRadiusFull: Int = 16000
    val bdsBorderWidth100: Int = 1
    val bdsBorderWidth200: Int = 2
    val bdsBorderWidth300: Int = 3
    val bdsBorderWidth400: Int = 4
    /**
     * The suffix is a rank, not a multiple: bdsSpace100 is 4 and bdsSpace200 is 8, but bdsSpace300
     * is 12, and past bdsSpace600 the gaps widen unevenly up to 220.
     */
    val bdsSpace50: Int = 2
    val bdsSpace100: Int = 4
    val bdsSpace200: Int = 8
    val bdsSpace300: Int = 12
    val bdsSpace400: Int = 16
    val bdsSpace500: Int = 20
    val bdsSpace600: Int = 24
    val bdsSpace700: Int = 32
    val bdsSpace800: Int = 40
    val bdsSpace900: Int = 48
    val bdsSpace1000: Int = 64
    val bdsSpace1100: Int = 80
    val bdsSpace1200: Int = 100
    val bdsSpace1300: Int = 120
    val bdsSpace1400: Int = 160
    val bdsSpace1500: Int = 220
    /**
     * Shadow reads Grey900, so retuning that grey also changes shadows.
     */
    val bdsColorShadow: Color = bdsColorPaletteGrey900
    val bdsColorTransportationS1: Color = Color(4290535828)
    val bdsColorTransportationS2: Color = Color(4282741302)
    /**
     * S25 takes the value of S2, as S75, S85, S46 and S47 do for their base lines; to change such
     * a colour, edit the base token, which the alias picks up when the object initializes.
     */
    val bdsColorTransportationS25: Color = bdsColorTransportationS2
    val bdsColorTransportationS3: Color = Color(4279328145)
    val bdsColorTransportationS5: Color = Color(4293818142)
    val bdsColorTransportationS7: Color = Color(4287393195)
    val bdsColorTransportationS75: Color = bdsColorTransportationS7
    val bdsColorTransportationS8: Color = Color(4286426444)
    val bdsColorTransportationS85: Color = bdsColorTransportationS8
    val bdsColorTransportationS9: Color = Color(4285537320)
    val bdsColorTransportationS41: Color = Color(4288697390)
    val bdsColorTransportationS42: Color = Color(4289684003)
    val bdsColorTransportationS45: Color = Color(4290548036)
    val bdsColorTransportationS46: Color = bdsColorTransportationS45
    val bdsColorTransportationS47: Color = bdsColorTransportationS45
    val bdsColorTransportationFerry: Color = Color(4283600314)
    val bdsColorTransportationSbahn: Color = Color(4282749789)
    /**
     * U1, U4, U6 and Ubahn reuse S-line or palette tokens, each of which must already be
     * initialized above this point.
     */
    val bdsColorTransportationU1: Color = bdsColorTransportationS8
    val bdsColorTransportationU2: Color = Color(4292493854)
    val bdsColorTransportationU3: Color = Color(4279658557)
    val bdsColorTransportationU4: Color = bdsColorPaletteYellow100
    val bdsColorTransportationU5: Color = Color(4286468912)
    /**
     * U55 repeats U5's literal instead of referencing it, as U7 does with Ferry, so each pair
     * matches only while both literals are edited together.
     */
    val bdsColorTransportationU55: Color = Color(4286468912)
    val bdsColorTransportationU6: Color = bdsColorTransportationS7
    val bdsColorTransportationU7: Color = Color(4283600314)
    val bdsColorTransportationU8: Color = Color(4280438662)
    val bdsColorTransportationU9: Color = Color(4294146333)
    val bdsColorTransportationUbahn: Color = bdsColorTransportationS3
    val bdsColorTransportationBus: Color = Color(4287965038)
    val bdsColorTransportationTram: Color = Color(4290647060)
    /**
     * Bahn reuses the tram colour, so changing Tram changes both.
     */
    val bdsColorTransportationBahn: Color = bdsColorTransportationTram
    val bdsColorTransportationZoneA: Color = Color(4290664960)
    val bdsColorTransportationZoneB: Color = Color(4278223505)
    val bdsColorTransportationZoneC: Color = Color(4284121630)
}
